package com.intellij.ide.session.core.Z;

import com.intellij.ide.session.PageCacheOwner;
import com.intellij.ide.session.core.ClientId2;
import com.intellij.ide.snapshot.Context;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;

import java.io.File;
import java.util.Collection;
import java.util.concurrent.Future;
import java.util.function.BiConsumer;

/** Licence session of a product whose plug-ins route it to the licence server; its members are reached reflectively. */
public class GH extends PageCacheOwner {
  private final ClientId2 clientId;
  private final String name;
  private final String sessionId;
  private final Collection<Context> contexts;
  private final String serverUrl;
  private final Future<? extends Project> projectFuture;
  private final BiConsumer<? super Project, Boolean> onResult;
  private final BiConsumer<? super Project, ? super LicensingFacade> onLicensed;
  private final File dataDir;

  public GH(ClientId2 clientId, String name, long key, String sessionId, Collection<Context> contexts, String serverUrl,
            Future<? extends Project> projectFuture, BiConsumer<? super Project, Boolean> onResult,
            BiConsumer<? super Project, ? super LicensingFacade> onLicensed, File dataDir) {
    this.clientId = clientId;
    this.name = name;
    this.sessionId = sessionId;
    this.contexts = contexts;
    this.serverUrl = serverUrl;
    this.projectFuture = projectFuture;
    this.onResult = onResult;
    this.onLicensed = onLicensed;
    this.dataDir = dataDir;
  }
}
