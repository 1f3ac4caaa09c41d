/*
 * Use case that hands the given gallery item to the item repository's saveWallpaper and returns
 * the resulting observable. The executor and scheduler provider pass unchanged to SingleUseCase,
 * and construction is limited to this package.
 */
package com.telmera.wikolivewallpaper.wpgallery.usecase;

import io.reactivex.Observable;

import com.telmera.wikolivewallpaper.a.base.SingleUseCase;
import com.telmera.wikolivewallpaper.a.rx.SchedulerProvider;
import com.telmera.wikolivewallpaper.a.rx.TaskExecutor;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperGallery;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperRepository;

public class SaveItemUseCase extends SingleUseCase<WallpaperGallery, WallpaperGallery> {

  private final WallpaperRepository itemRepository;

  SaveItemUseCase(WallpaperRepository itemRepository, TaskExecutor threadExecutor,
      SchedulerProvider postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.itemRepository = itemRepository;
  }

  @Override public Observable<WallpaperGallery> createObservable(WallpaperGallery galleryItem) {
    return itemRepository.saveWallpaper(galleryItem);
  }
}
