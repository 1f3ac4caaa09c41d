package com.telmera.wikolivewallpaper.wpgallery.usecase;

import c.b.f_2;

import com.telmera.wikolivewallpaper.a.base.SingleUseCase;
import com.telmera.wikolivewallpaper.a.rx.SchedulerProvider;
import com.telmera.wikolivewallpaper.a.rx.TaskExecutor;
import com.telmera.wikolivewallpaper.wpgallery.model2.WallpaperGallery;
import com.telmera.wikolivewallpaper.wpgallery.source.WallpaperItemRepository;

/**
 * Hands one gallery item to the repository to be saved.
 */
public class SaveItemUseCase extends SingleUseCase<WallpaperGallery, WallpaperGallery> {

  private final WallpaperItemRepository itemRepository;

  SaveItemUseCase(WallpaperItemRepository itemRepository, TaskExecutor threadExecutor,
      SchedulerProvider postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.itemRepository = itemRepository;
  }

  /**
   * Emits whatever saveWallpaper emits for the given item.
   */
  @Override public f_2<WallpaperGallery> buildObservable(WallpaperGallery galleryItem) {
    return itemRepository.saveWallpaper(galleryItem);
  }
}
