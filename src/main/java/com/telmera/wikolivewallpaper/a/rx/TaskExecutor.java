/*
 * Marker over Executor that lets the injector bind a background executor.
 */
package com.telmera.wikolivewallpaper.a.rx;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {

}
