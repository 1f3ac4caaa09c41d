/*
 * Builds and holds the object graph for the video editing and naming screens, taking shared
 * services from an AppComponent. The Builder checks that an AppComponent is set and creates the
 * component. Its initialize step wires factories in dependency order and wraps six of them in
 * DoubleCheck, so each of those caches its first result for the life of this component. Each
 * inject call then builds fresh presenters, loaders and an adapter from those cached sources plus
 * values read from AppComponent, and sets them on the activity. Any null from AppComponent or a
 * module method stops injection with a NullPointerException.
 */
package com.telmera.wikolivewallpaper.wpvideoediting;

import android.content.Context;

import com.telmera.wikolivewallpaper.core.di.component.AppComponent;
import com.telmera.wikolivewallpaper.data.ContentProviderManager;
import com.telmera.wikolivewallpaper.data.WallpaperExtractor;
import com.telmera.wikolivewallpaper.data.WallpaperExtractorFactory;
import com.telmera.wikolivewallpaper.data.WallpaperHolder;
import com.telmera.wikolivewallpaper.data.db.WallpaperGalleryRepository;
import com.telmera.wikolivewallpaper.view.base.BaseActivityInjector;
import com.telmera.wikolivewallpaper.wpvideoediting.mapper.ItemMapperFactory;
import com.telmera.wikolivewallpaper.wpvideoediting.mapper.ResultCreator;
import com.telmera.wikolivewallpaper.wpvideoediting.mapper.ResultCreatorFactory;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.CursorSelectionLoaderFactory;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.CursorSelectionSource;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.EditingGateway;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.EditingProcessorFactory;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.EditingRepositoryFactory;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.SelectionProcessor;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.SelectionStore;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.SelectionStoreFactory;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.UriSelectionLoaderFactory;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.UriSelectionSource;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.UriVideoFrameLoader;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.UriVideoFrameLoaderFactory;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.VideoFrameBitmapLoader;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.VideoFrameBitmapLoaderFactory;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.VideoSelectionEditLoader;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.VideoSelectionEditLoaderFactory;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.VideoSelectionGalleryLoader;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.VideoSelectionGalleryLoaderFactory;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.VideoSelectionTransformLoader;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.VideoSelectionTransformLoaderFactory;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.VideoUriFrameMapper;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.VideoUriFrameMapperFactory;
import com.telmera.wikolivewallpaper.wpvideoediting.mvp.VideoEditPresenter;
import com.telmera.wikolivewallpaper.wpvideoediting.mvp.VideoEditPresenter_Factory;
import com.telmera.wikolivewallpaper.wpvideoediting.mvp.VideoEditingActivity;
import com.telmera.wikolivewallpaper.wpvideoediting.mvp.VideoEditingInjector;
import com.telmera.wikolivewallpaper.wpvideoediting.mvp.VideoNamingActivity;
import com.telmera.wikolivewallpaper.wpvideoediting.mvp.VideoNamingActivity_MembersInjector;
import com.telmera.wikolivewallpaper.wpvideoediting.mvp.VideoNamingPresenter;
import com.telmera.wikolivewallpaper.wpvideoediting.mvp.VideoNamingPresenter_Factory;
import com.telmera.wikolivewallpaper.wpvideoselection.reader.VideoMetadataReaderFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerVideoEditingComponent implements VideoEditingComponent {
  /**
   * Kept after initialize because the injection methods read executor, scheduler, navigator,
   * analytics, context and data store from it on every call, not once.
   */
  private AppComponent appComponent;

  /**
   * Scoped: the first get builds one ResultCreator from the context, and later gets return that
   * same instance; clipModule receives this provider.
   */
  private Provider<ResultCreator> exporterProvider;

  /**
   * Reads the content provider manager from AppComponent on each get; both selection loader
   * factories take it.
   */
  private DataProvider dataProvider;

  /**
   * Unscoped factory for CursorSelectionLoader; only presenterProvider uses it, through the
   * module, so its output is cached there.
   */
  private CursorSelectionLoaderFactory presenterModule;

  /**
   * Cached CursorSelectionSource that provideEditingCoordinator passes to each VideoUriFrameMapper
   * it builds.
   */
  private Provider<CursorSelectionSource> presenterProvider;

  /**
   * Cached UriSelectionSource; provideSelectionController hands the same instance to each
   * UriVideoFrameLoader it builds.
   */
  private Provider<UriSelectionSource> timelineProvider;

  /**
   * Unscoped UriSelectionLoader factory feeding timelineProvider.
   */
  private UriSelectionLoaderFactory timelineModule;

  /**
   * Used by three factories: the WallpaperExtractor, ResultCreator and EditingProcessor factories.
   */
  private ContextProvider contextProvider;

  /**
   * Cached WallpaperExtractor, shared by trackModule and by every naming presenter.
   */
  private Provider<WallpaperExtractor> repositoryProvider;

  /**
   * Hands the database repository from AppComponent to the EditingRepository and EditingProcessor
   * factories.
   */
  private DatabaseProvider databaseProvider;

  /**
   * Unscoped EditingRepository factory; trackProvider caches its result as an EditingGateway.
   */
  private EditingRepositoryFactory trackModule;

  /**
   * Cached EditingGateway; each createTimelineHelper call reuses it.
   */
  private Provider<EditingGateway> trackProvider;

  /**
   * Gives the wallpaper holder to the EditingProcessor factory only.
   */
  private SettingsProvider settingsProvider;

  /**
   * Unscoped EditingProcessor factory combining context, database, an item mapper factory, the
   * wallpaper holder and the cached ResultCreator.
   */
  private EditingProcessorFactory clipModule;

  /**
   * Cached SelectionProcessor; createNamingView reuses it.
   */
  private Provider<SelectionProcessor> clipProvider;

  /**
   * Private; instances come only from Builder.build, which has already checked the AppComponent.
   */
  private DaggerVideoEditingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns fields in dependency order: each create call captures the field values at that moment,
   * so moving a line above the line that assigns a provider it uses would capture null. The
   * content provider, context, database and settings wrappers are unscoped and read AppComponent
   * per get, while the six DoubleCheck wrappers cache their first value.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.dataProvider = new DataProvider(builder.appComponent);
    this.presenterModule = CursorSelectionLoaderFactory.create(dataProvider, VideoMetadataReaderFactory.create());
    // Wrapping in DoubleCheck.provider holds one provider per component; the same provider object is
    // shared by every presenter this component builds.
    this.presenterProvider = DoubleCheck.provider(ExporterFactory.create(builder.videoEditingModule, presenterModule));
    this.timelineModule = UriSelectionLoaderFactory.create(dataProvider, VideoMetadataReaderFactory.create());
    this.timelineProvider = DoubleCheck.provider(TimelineFactory.create(builder.videoEditingModule, timelineModule));
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.repositoryProvider = DoubleCheck.provider(WallpaperExtractorFactory.create(contextProvider));
    this.databaseProvider = new DatabaseProvider(builder.appComponent);
    this.trackModule = EditingRepositoryFactory.create(databaseProvider, repositoryProvider, ItemMapperFactory.create());
    // The module passes the repository through unchanged, so the cached EditingGateway is the
    // EditingRepository itself.
    this.trackProvider = DoubleCheck.provider(ClipSourceFactory.create(builder.videoEditingModule, trackModule));
    this.settingsProvider = new SettingsProvider(builder.appComponent);
    // Assigned before clipModule because that factory takes this provider.
    this.exporterProvider = DoubleCheck.provider(ResultCreatorFactory.create(contextProvider));
    this.clipModule = EditingProcessorFactory.create(contextProvider, databaseProvider, ItemMapperFactory.create(), settingsProvider, exporterProvider);
    // Last step, since it needs clipModule to exist first.
    this.clipProvider = DoubleCheck.provider(TrackSourceFactory.create(builder.videoEditingModule, clipModule));
  }

  /**
   * Builds a new VideoUriFrameMapper per call around the cached CursorSelectionSource, with
   * executor and scheduler read fresh from AppComponent.
   */
  private VideoUriFrameMapper provideEditingCoordinator() {
    return VideoUriFrameMapperFactory.newInstance(presenterProvider.get(), Preconditions.checkNotNull(appComponent.getTaskExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Sets the base activity fields first, then the screen's presenter and a new TickAdapter. Each
   * call makes a new presenter and adapter, so two injected activities share only the cached
   * sources beneath them.
   */
  private VideoEditingActivity injectVideoEditingActivity(VideoEditingActivity instance) {
    BaseActivityInjector.injectNavigator(instance, Preconditions.checkNotNull(appComponent.getNavigator(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectTracker(instance, Preconditions.checkNotNull(appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    VideoEditingInjector.injectPresenter(instance, createEditingPresenter());
    VideoEditingInjector.injectAdapter(instance, createTickAdapter());
    return instance;
  }

  /**
   * Same base fields as the editing screen, then one newly built naming presenter.
   */
  private VideoNamingActivity injectVideoNamingActivity(VideoNamingActivity instance) {
    BaseActivityInjector.injectNavigator(instance, Preconditions.checkNotNull(appComponent.getNavigator(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectTracker(instance, Preconditions.checkNotNull(appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    VideoNamingActivity_MembersInjector.injectPresenter(instance, createNamingPresenter());
    return instance;
  }

  /**
   * Like provideEditingCoordinator, but wraps the cached UriSelectionSource in a new
   * UriVideoFrameLoader.
   */
  private UriVideoFrameLoader provideSelectionController() {
    return UriVideoFrameLoaderFactory.newInstance(timelineProvider.get(), Preconditions.checkNotNull(appComponent.getTaskExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Receives two loaders built for this call, one over the cursor source and one over the Uri
   * source, plus context, analytics and data store from AppComponent.
   */
  private VideoEditPresenter createEditingPresenter() {
    return VideoEditPresenter_Factory.buildPresenter(Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"), provideEditingCoordinator(), provideSelectionController(), Preconditions.checkNotNull(appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The adapter reads its drawables and tick width from this context in its constructor.
   */
  private TickAdapter createTickAdapter() {
    return new TickAdapter(Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * New VideoSelectionTransformLoader per call over the cached EditingGateway.
   */
  private VideoSelectionTransformLoader createTimelineHelper() {
    return VideoSelectionTransformLoaderFactory.newInstance(trackProvider.get(), Preconditions.checkNotNull(appComponent.getTaskExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Unscoped: a new SelectionStore over the AppComponent database on each call, unlike the cached
   * sources.
   */
  private SelectionStore provideEditingDataSource() {
    return SelectionStoreFactory.newInstance(Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Wraps a freshly built SelectionStore, so each naming presenter gets its own store.
   */
  private VideoSelectionEditLoader createClipView() {
    return VideoSelectionEditLoaderFactory.newInstance(provideEditingDataSource(), Preconditions.checkNotNull(appComponent.getTaskExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * New VideoSelectionGalleryLoader per call over the cached SelectionProcessor.
   */
  private VideoSelectionGalleryLoader createNamingView() {
    return VideoSelectionGalleryLoaderFactory.newInstance(clipProvider.get(), Preconditions.checkNotNull(appComponent.getTaskExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Needs only the executor and scheduler, with no data source.
   */
  private VideoFrameBitmapLoader createActivityHelper() {
    return VideoFrameBitmapLoaderFactory.newInstance(Preconditions.checkNotNull(appComponent.getTaskExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Argument order must match VideoNamingPresenter_Factory.buildPresenter, as several arguments are
   * loaders of related types.
   */
  private VideoNamingPresenter createNamingPresenter() {
    // The WallpaperExtractor here is the cached instance; the four loaders are built anew for this
    // presenter, though the transform and gallery loaders wrap cached sources.
    return VideoNamingPresenter_Factory.buildPresenter(Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"), repositoryProvider.get(), createTimelineHelper(), createClipView(), createNamingView(), createActivityHelper(), Preconditions.checkNotNull(appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(VideoEditingActivity activity) {
    // Fields are set on the given instance in place; nothing is returned to the caller.
    injectVideoEditingActivity(activity);
  }

  @Override
  public void inject(VideoNamingActivity activity) {
    injectVideoNamingActivity(activity);
  }

  /**
   * Collects the AppComponent; no setter exists for videoEditingModule, so build always fills it
   * with a new VideoEditingModule.
   */
  public static final class Builder {
    private VideoEditingModule videoEditingModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // Rejects null at once with NullPointerException, so build's later missing check fires only
      // when this setter was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public VideoEditingComponent build() {
      if (videoEditingModule == null) {
        this.videoEditingModule = new VideoEditingModule();
      }
      // Fails at build time rather than during injection, throwing IllegalStateException that
      // names the missing type.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVideoEditingComponent(this);
    }
  }

  /**
   * Reads the context from AppComponent on every get instead of caching it; a null context throws
   * NullPointerException.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same per-get read and null check for the database repository.
   */
  private static class DatabaseProvider implements Provider<WallpaperGalleryRepository> {
    private final AppComponent appComponent;

    DatabaseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WallpaperGalleryRepository get() {
      return Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same per-get read and null check for the content provider manager.
   */
  private static class DataProvider implements Provider<ContentProviderManager> {
    private final AppComponent appComponent;

    DataProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ContentProviderManager get() {
      return Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads the wallpaper holder from AppComponent on every get call and throws if it is null.
   */
  private static class SettingsProvider implements Provider<WallpaperHolder> {
    private final AppComponent appComponent;

    SettingsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WallpaperHolder get() {
      return Preconditions.checkNotNull(appComponent.getWallpaperHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
