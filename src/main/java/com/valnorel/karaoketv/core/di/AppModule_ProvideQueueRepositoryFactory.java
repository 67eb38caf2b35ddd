/*
 * Supplies a QueueRepository from AppModule.INSTANCE.provideQueueRepository, which takes no
 * inputs, so one stateless factory instance serves every caller.
 */
package com.valnorel.karaoketv.core.di;

import com.valnorel.karaoketv.data.repository.QueueRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideQueueRepositoryFactory implements Factory<QueueRepository> {
  @Override
  public QueueRepository get() {
    return provideQueueRepository();
  }

  public static AppModule_ProvideQueueRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static QueueRepository provideQueueRepository() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideQueueRepository());
  }

  /**
   * The holder class creates that single instance only when create() first touches it, and JVM
   * class initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideQueueRepositoryFactory INSTANCE = new AppModule_ProvideQueueRepositoryFactory();
  }
}
