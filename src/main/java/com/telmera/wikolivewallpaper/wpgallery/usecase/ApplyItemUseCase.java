/*
 * Use case that returns whatever the item repository's deleteWallpaper yields for the given
 * gallery item. The executor and scheduler provider pass unchanged to the SingleUseCase
 * constructor, and the package-private constructor means instances come from
 * ApplyItemUseCaseFactory or other code in this package.
 */
package com.telmera.wikolivewallpaper.wpgallery.usecase;

import io.reactivex.Observable;

import com.telmera.wikolivewallpaper.a.base.SingleUseCase;
import com.telmera.wikolivewallpaper.a.rx.SchedulerProvider;
import com.telmera.wikolivewallpaper.a.rx.TaskExecutor;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperGallery;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperRepository;

public class ApplyItemUseCase extends SingleUseCase<WallpaperGallery, WallpaperGallery> {

  private final WallpaperRepository itemRepository;

  ApplyItemUseCase(WallpaperRepository itemRepository, TaskExecutor threadExecutor,
      SchedulerProvider postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.itemRepository = itemRepository;
  }

  @Override public Observable<WallpaperGallery> createObservable(WallpaperGallery galleryItem) {
    return itemRepository.deleteWallpaper(galleryItem);
  }
}
