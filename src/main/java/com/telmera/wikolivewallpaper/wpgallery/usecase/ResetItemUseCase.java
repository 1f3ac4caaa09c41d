package com.telmera.wikolivewallpaper.wpgallery.usecase;

import c.b.f_2;

import com.telmera.wikolivewallpaper.a.base.SingleUseCase;
import com.telmera.wikolivewallpaper.a.rx.SchedulerProvider;
import com.telmera.wikolivewallpaper.a.rx.TaskExecutor;
import com.telmera.wikolivewallpaper.wpgallery.model2.WallpaperGallery;
import com.telmera.wikolivewallpaper.wpgallery.source.WallpaperItemRepository;

/**
 * Emits the result of resetting the repository's wallpapers.
 */
public class ResetItemUseCase extends SingleUseCase<WallpaperGallery, WallpaperGallery> {

  private final WallpaperItemRepository itemRepository;

  ResetItemUseCase(WallpaperItemRepository itemRepository, TaskExecutor threadExecutor,
      SchedulerProvider postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.itemRepository = itemRepository;
  }

  /**
   * The item argument is never read; every call resets the same way.
   */
  @Override public f_2<WallpaperGallery> buildObservable(WallpaperGallery galleryItem) {
    return itemRepository.resetWallpapers();
  }
}
