/*
 * A Dagger factory that gets the EditingGateway by passing the module an EditingRepository taken
 * from the given provider. The instance get, the static create helper and proxyProvideVideoEditor
 * all go through the static provideVideoEditor, which rejects a null result.
 */
package com.telmera.wikolivewallpaper.wpgallery;

import com.telmera.wikolivewallpaper.wpvideoediting.repository.EditingGateway;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.EditingRepository;

import dagger.internal.Preconditions;

public final class VideoEditorFactory implements dagger.internal.Factory<EditingGateway> {
  private final VideoEditingModule module;

  private final javax.inject.Provider<EditingRepository> videoEditorProvider;

  public VideoEditorFactory(
      VideoEditingModule module, javax.inject.Provider<EditingRepository> videoEditorProvider) {
    this.module = module;
    this.videoEditorProvider = videoEditorProvider;
  }

  @Override
  public EditingGateway get() {
    // Asks the provider again on every call, so whether instances are shared depends on that
    // provider's scope.
    return provideVideoEditor(module, videoEditorProvider.get());
  }

  public static EditingGateway provideVideoEditor(
      VideoEditingModule instance, EditingRepository videoEditor) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideVideoEditor(videoEditor),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoEditorFactory create(
      VideoEditingModule module, javax.inject.Provider<EditingRepository> videoEditorProvider) {
    return new VideoEditorFactory(module, videoEditorProvider);
  }

  public static EditingGateway proxyProvideVideoEditor(
      VideoEditingModule instance, javax.inject.Provider<EditingRepository> videoEditorProvider) {
    return provideVideoEditor(instance, videoEditorProvider.get());
  }
}
