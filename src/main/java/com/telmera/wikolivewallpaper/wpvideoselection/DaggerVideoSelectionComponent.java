/*
 * Wires the video selection screen. The builder takes the app-level component, and initialize
 * chains the data source, repository and presenter modules into a cached presenter provider.
 * inject then fills a VideoWallpaperSelectionActivity with navigator, tracker, activity presenter
 * and grid adapter. Dependencies from the app-level component are fetched when used and checked
 * for null, so a null from it throws NullPointerException at injection time rather than at build
 * time. Only the presenter is cached per component; interactors, activity presenters and adapters
 * are built fresh.
 */
package com.telmera.wikolivewallpaper.wpvideoselection;

import com.telmera.wikolivewallpaper.wpvideoselection.mvp.VideoWallpaperSelectionActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerVideoSelectionComponent implements VideoSelectionComponent {
  private com.telmera.wikolivewallpaper.core.di.component.AppComponent appComponent;

  private com.telmera.wikolivewallpaper.wpvideoselection.repository.RepositoryModule repositoryModule;

  private com.telmera.wikolivewallpaper.wpvideoselection.datasource.PresenterModule presenterModule;

  /**
   * Reads the data manager from appComponent each time get() is called; it starts the provider
   * chain built in initialize.
   */
  private DataSourceProvider dataSourceProvider;

  private Provider<com.telmera.wikolivewallpaper.wpvideoselection.datasource.VideoSelectionPresenter> presenterProvider;

  private DaggerVideoSelectionComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    // Order matters here because each step feeds the next: the data source goes into the
    // repository module, that into presenterModule, and that into the presenter factory.
    // Reordering would hand a still-null field to a create call.
    this.dataSourceProvider = new DataSourceProvider(builder.appComponent);
    this.repositoryModule = com.telmera.wikolivewallpaper.wpvideoselection.repository.RepositoryModule.create(dataSourceProvider, com.telmera.wikolivewallpaper.wpvideoselection.reader.VideoMetadataReaderFactory.create());
    // presenterModule is passed to the presenter factory where a Provider of
    // VideoSelectionPresenterImpl is required, so it serves as the source of concrete presenters.
    this.presenterModule = com.telmera.wikolivewallpaper.wpvideoselection.datasource.PresenterModule.create(repositoryModule);
    // DoubleCheck wraps the factory so presenterProvider.get() yields one presenter per component
    // instance, which every interactor created here then shares.
    this.presenterProvider = DoubleCheck.provider(VideoSelectionPresenterFactory.create(builder.videoSelectionModule, presenterModule));
  }

  /**
   * A new interactor is built on each call, but it always receives the single cached presenter from
   * presenterProvider.
   */
  private com.telmera.wikolivewallpaper.wpvideoselection.interactor.VideoSelectionScreen createInteractor() {
    // The task executor and scheduler provider are read from appComponent on every call rather
    // than kept; a null from either throws NullPointerException with the message shown.
    return com.telmera.wikolivewallpaper.wpvideoselection.interactor.VideoSelectionScreenFactory.newInstance(presenterProvider.get(), Preconditions.checkNotNull(appComponent.getTaskExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Navigator and tracker go onto the base activity first, then the activity presenter and a new
   * grid adapter. Injecting the same activity twice gives it a fresh presenter and adapter, though
   * both wrap the same cached VideoSelectionPresenter.
   */
  private VideoWallpaperSelectionActivity injectActivity(VideoWallpaperSelectionActivity instance) {
    com.telmera.wikolivewallpaper.view.base.BaseActivityInjector.injectNavigator(instance, Preconditions.checkNotNull(appComponent.getNavigator(), "Cannot return null from a non-@Nullable component method"));
    com.telmera.wikolivewallpaper.view.base.BaseActivityInjector.injectTracker(instance, Preconditions.checkNotNull(appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    com.telmera.wikolivewallpaper.wpvideoselection.mvp.ActivityMembersInjector.injectPresenter(instance, createActivityPresenter());
    com.telmera.wikolivewallpaper.wpvideoselection.mvp.ActivityMembersInjector.injectGridAdapter(instance, createVideoAdapter());
    return instance;
  }

  /**
   * Each activity presenter gets its own new interactor, paired with the app's analytics tracker.
   */
  private com.telmera.wikolivewallpaper.wpvideoselection.mvp.ActivityPresenter createActivityPresenter() {
    return com.telmera.wikolivewallpaper.wpvideoselection.mvp.ActivityPresenterModule.newInstance(createInteractor(), Preconditions.checkNotNull(appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
  }

  private VideoGridAdapter createVideoAdapter() {
    // The adapter inflates with the app-level context from appComponent, not with the activity
    // being injected.
    return new VideoGridAdapter(Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(VideoWallpaperSelectionActivity activity) {
    injectActivity(activity);
  }

  public static final class Builder {
    private VideoSelectionModule videoSelectionModule;

    private com.telmera.wikolivewallpaper.core.di.component.AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(com.telmera.wikolivewallpaper.core.di.component.AppComponent appComponent) {
      // A null argument throws NullPointerException here, before build() ever runs its own check.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder activityModule(com.telmera.wikolivewallpaper.di.module.ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public VideoSelectionComponent build() {
      // No setter exists for videoSelectionModule, so build() always creates a default one.
      // appComponent is the only required input, and leaving it unset throws
      // IllegalStateException.
      if (videoSelectionModule == null) {
        this.videoSelectionModule = new VideoSelectionModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.telmera.wikolivewallpaper.core.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVideoSelectionComponent(this);
    }
  }

  private static class DataSourceProvider implements Provider<com.telmera.wikolivewallpaper.data.ContentProviderManager> {
    private final com.telmera.wikolivewallpaper.core.di.component.AppComponent appComponent;

    DataSourceProvider(com.telmera.wikolivewallpaper.core.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.telmera.wikolivewallpaper.data.ContentProviderManager get() {
      // Checked on every get(); a null data manager surfaces as NullPointerException at that call,
      // not when the component is built.
      return Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
