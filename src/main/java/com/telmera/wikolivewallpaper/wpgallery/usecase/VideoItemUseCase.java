/*
 * Use case that passes the given gallery item to EditingGateway.saveItem and returns that
 * observable unchanged. The executor and scheduler provider go straight to SingleUseCase, and the
 * package-private constructor leaves creation to VideoItemUseCaseFactory or other code in this
 * package.
 */
package com.telmera.wikolivewallpaper.wpgallery.usecase;

import io.reactivex.Observable;

import com.telmera.wikolivewallpaper.a.base.SingleUseCase;
import com.telmera.wikolivewallpaper.a.rx.SchedulerProvider;
import com.telmera.wikolivewallpaper.a.rx.TaskExecutor;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperGallery;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.EditingGateway;

public class VideoItemUseCase extends SingleUseCase<WallpaperGallery, WallpaperGallery> {

  private final EditingGateway videoEditingRepository;

  VideoItemUseCase(EditingGateway videoEditingRepository, TaskExecutor threadExecutor,
      SchedulerProvider postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.videoEditingRepository = videoEditingRepository;
  }

  @Override public Observable<WallpaperGallery> createObservable(WallpaperGallery galleryItem) {
    return videoEditingRepository.saveItem(galleryItem);
  }
}
