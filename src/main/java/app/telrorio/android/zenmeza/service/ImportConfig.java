/*
 * Immutable holder that hands an import listener and an Android context to import code through the
 * ImportContext interface.
 */
package app.telrorio.android.zenmeza.service;

import android.content.Context;

import syrinia.ImportContext;

public class ImportConfig implements ImportContext {

  public final ImportService.ImportListener listener;
  public final Context context;

  public ImportConfig(ImportService.ImportListener listener, Context context) {
    this.listener = listener;
    this.context = context;
  }

}
