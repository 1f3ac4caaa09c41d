/*
 * Use case that deletes a file or directory tree and emits the Boolean returned by
 * FileUtils.deleteRecursively. A null target fails at Observable.just, because RxJava rejects
 * null, before anything is cleared.
 */
package com.telmera.wikolivewallpaper.wpgallery.usecase;

import io.reactivex.Observable;

import com.telmera.wikolivewallpaper.a.base.SingleUseCase;
import com.telmera.wikolivewallpaper.a.rx.SchedulerProvider;
import com.telmera.wikolivewallpaper.a.rx.TaskExecutor;
import com.telmera.wikolivewallpaper.data.WallpaperHolder;
import com.telmera.wikolivewallpaper.storage.FileUtils;

import java.io.File;

public class DeleteFileUseCase extends SingleUseCase<Boolean, File> {

  private WallpaperHolder fileStorage;

  DeleteFileUseCase(WallpaperHolder fileStorage, TaskExecutor threadExecutor,
      SchedulerProvider postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.fileStorage = fileStorage;
  }

  @Override public Observable<Boolean> createObservable(File target) {
    return Observable.just(target).map(this::deleteFile);
  }

  /**
   * Clearing comes first, so the holder is emptied even when deletion returns false or throws. If
   * clearCurrent throws, nothing is deleted and the error reaches subscribers through map.
   */
  private Boolean deleteFile(File target) {
    fileStorage.clearCurrent();
    return FileUtils.deleteRecursively(target);
  }
}
