/*
 * Builds FileChooserService objects for Dagger: the stored Context provider is read on each get()
 * call, and its result is handed to newInstance, so every call yields a new service.
 */
package com.privivio.beast.modules.file;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileChooserService_Factory implements Factory<FileChooserService> {
  private final Provider<Context> contextProvider;

  public FileChooserService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FileChooserService get() {
    // The provider is queried anew each time instead of a Context being kept in a field.
    return newInstance(contextProvider.get());
  }

  public static FileChooserService_Factory create(Provider<Context> contextProvider) {
    return new FileChooserService_Factory(contextProvider);
  }

  public static FileChooserService newInstance(Context context) {
    return new FileChooserService(context);
  }
}
