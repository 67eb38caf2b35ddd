/*
 * Declares the tree of Dagger components that Hilt uses in this app: a singleton root, an
 * activity-retained child, and activity, fragment, view, view-model and service components beneath
 * them. Each child is attached through a builder module, whose subcomponents entry links the child
 * to whichever component installs that module. The same module's @Binds exposes the child's
 * Builder under Hilt's generic builder type. Injector interfaces mixed into a component give it
 * the inject methods for the app's application, activities and fragments. Bindings flow downward,
 * so a type bound in a parent's module can be injected at every level below it.
 */
package com.valnorel.karaoketv;

import com.valnorel.karaoketv.core.di.AppModule;
import com.valnorel.karaoketv.core.di.NetworkModule;
import com.valnorel.karaoketv.fragments.KaraokePlayerFragment_GeneratedInjector;
import com.valnorel.karaoketv.fragments.QueueItemsFragment_GeneratedInjector;
import com.valnorel.karaoketv.fragments.ScoreFragment_GeneratedInjector;
import com.valnorel.karaoketv.fragments.SearchBarFragment_GeneratedInjector;
import com.valnorel.karaoketv.ui.home.HomeActivity_GeneratedInjector;
import com.valnorel.karaoketv.ui.home.HomeViewModel_HiltModules;
import com.valnorel.karaoketv.ui.login.LoginActivity_GeneratedInjector;
import com.valnorel.karaoketv.ui.splash.SplashScreenActivity_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a namespace for the nested component and module types, which is why its
 * constructor is private.
 */
public final class KaraokeApplication_HiltComponents {
  private KaraokeApplication_HiltComponents() {
  }

  /**
   * Service-level child of SingletonC, attached through ServiceCBuilderModule. It lists no modules
   * and no injector interfaces, so it adds no bindings and services see only what the root
   * provides.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * Hilt requests the generic ServiceComponentBuilder, and ServiceCBuilderModule binds that type
     * to this Builder. Every nested Builder below follows the same pattern, so a Builder and its
     * module binding must change together.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC that holds view-model bindings.
   * HomeViewModel_HiltModules.BindsModule is installed here, while the paired KeyModule is
   * installed in ActivityRetainedC; Hilt's view-model factory relies on that split.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      ViewModelComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Child of ActivityC. Each listed fragment injector adds one inject method, so a fragment whose
   * injector is missing from this list cannot be injected through this component.
   * ViewWithFragmentCBuilderModule lets views inside these fragments open a ViewWithFragmentC
   * beneath it.
   */
  @Subcomponent(
      modules = KaraokeApplication_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      KaraokePlayerFragment_GeneratedInjector,
      QueueItemsFragment_GeneratedInjector,
      ScoreFragment_GeneratedInjector,
      SearchBarFragment_GeneratedInjector,
      FragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Deepest component, opened from FragmentC. Because it declares no modules, every binding it
   * offers comes from FragmentC and its ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC for views tied to an activity rather than a fragment. Like
   * ViewWithFragmentC, it contributes no bindings of its own.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Per-activity child of ActivityRetainedC. Its two builder modules let it open FragmentC and
   * ViewC, and the three activity injectors give it inject methods for the home, login and splash
   * activities.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          KaraokeApplication_HiltComponents.FragmentCBuilderModule.class,
          KaraokeApplication_HiltComponents.ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      HomeActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      SplashScreenActivity_GeneratedInjector,
      ActivityComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Child of SingletonC that Hilt keeps across an activity's configuration changes. It opens both
   * ActivityC and ViewModelC, so an activity and its view models share this parent and anything
   * scoped to it.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          KaraokeApplication_HiltComponents.ActivityCBuilderModule.class,
          KaraokeApplication_HiltComponents.ViewModelCBuilderModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      ActivityRetainedComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Module(
      subcomponents = KaraokeApplication_HiltComponents.ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(KaraokeApplication_HiltComponents.ServiceC.Builder builder);
  }

  @Module(
      subcomponents = KaraokeApplication_HiltComponents.ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(KaraokeApplication_HiltComponents.ViewModelC.Builder builder);
  }

  @Module(
      subcomponents = KaraokeApplication_HiltComponents.FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(KaraokeApplication_HiltComponents.FragmentC.Builder builder);
  }

  @Module(
      subcomponents = KaraokeApplication_HiltComponents.ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(KaraokeApplication_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  @Module(
      subcomponents = KaraokeApplication_HiltComponents.ViewC.class
  )
  abstract interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(KaraokeApplication_HiltComponents.ViewC.Builder builder);
  }

  @Module(
      subcomponents = KaraokeApplication_HiltComponents.ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(KaraokeApplication_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Installed only in SingletonC, which makes ActivityRetainedC a direct child of the root.
   */
  @Module(
      subcomponents = KaraokeApplication_HiltComponents.ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(
        KaraokeApplication_HiltComponents.ActivityRetainedC.Builder builder);
  }

  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          NetworkModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          KaraokeApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          KaraokeApplication_HiltComponents.ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements KaraokeApplication_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }
}
