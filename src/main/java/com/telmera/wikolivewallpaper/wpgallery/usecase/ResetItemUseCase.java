/*
 * Use case whose observable is the item repository's resetWallpapers stream. The executor and
 * scheduler provider go unchanged to SingleUseCase.
 */
package com.telmera.wikolivewallpaper.wpgallery.usecase;

import io.reactivex.Observable;

import com.telmera.wikolivewallpaper.a.base.SingleUseCase;
import com.telmera.wikolivewallpaper.a.rx.SchedulerProvider;
import com.telmera.wikolivewallpaper.a.rx.TaskExecutor;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperGallery;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperRepository;

public class ResetItemUseCase extends SingleUseCase<WallpaperGallery, WallpaperGallery> {

  private final WallpaperRepository itemRepository;

  ResetItemUseCase(WallpaperRepository itemRepository, TaskExecutor threadExecutor,
      SchedulerProvider postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.itemRepository = itemRepository;
  }

  /**
   * The galleryItem argument is never read, so every item passed in gives the same reset call.
   */
  @Override public Observable<WallpaperGallery> createObservable(WallpaperGallery galleryItem) {
    return itemRepository.resetWallpapers();
  }
}
