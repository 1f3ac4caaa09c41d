/*
 * Use case whose observable comes from applyPreviewAsDefault on the item repository. The executor
 * and scheduler provider go unchanged to SingleUseCase.
 */
package com.telmera.wikolivewallpaper.wpgallery.usecase;

import io.reactivex.Observable;

import com.telmera.wikolivewallpaper.a.base.SingleUseCase;
import com.telmera.wikolivewallpaper.a.rx.SchedulerProvider;
import com.telmera.wikolivewallpaper.a.rx.TaskExecutor;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperGallery;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperRepository;

/**
 * Emits the wallpaper the repository applies from the preview as default.
 */
public class ClearItemUseCase extends SingleUseCase<WallpaperGallery, WallpaperGallery> {

  private final WallpaperRepository itemRepository;

  ClearItemUseCase(WallpaperRepository itemRepository, TaskExecutor threadExecutor,
      SchedulerProvider postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.itemRepository = itemRepository;
  }

  /**
   * The galleryItem argument is never read, so every call produces the same repository request
   * whatever item is passed.
   */
  @Override public Observable<WallpaperGallery> createObservable(WallpaperGallery galleryItem) {
    return itemRepository.applyPreviewAsDefault();
  }
}
