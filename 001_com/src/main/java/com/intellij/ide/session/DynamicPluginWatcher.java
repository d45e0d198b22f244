package com.intellij.ide.session;

import com.intellij.ide.plugins.DynamicPluginListener;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.openapi.extensions.PluginId;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

public class DynamicPluginWatcher implements DynamicPluginListener {
  final ExecutionGuard guard;
  private final AtomicBoolean loadInProgress = new AtomicBoolean(false);
  private final AtomicBoolean unloadInProgress = new AtomicBoolean(false);
  private final Set<PluginId> trackedPluginIds;

  @SuppressWarnings("unchecked")
  protected DynamicPluginWatcher(ExecutionGuard guard, long key) {
    try {
      this.guard = guard;
      Method wrap = ReflectionHelper.method(-2823223753757343031L, key);
      trackedPluginIds = (Set<PluginId>) call(wrap, null, ReflectionHelper.args(new HashSet<PluginId>()));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void pluginLoaded(@NotNull IdeaPluginDescriptor pluginDescriptor) {
    try {
      long key = 57049022582647L;
      long dispatchKey = key ^ 0x5ec7787723caL;
      Object pluginIds = call(ReflectionHelper.method(-3649330486519848368L, key), null,
                              ReflectionHelper.args(pluginDescriptor.getPluginId()));
      call(ReflectionHelper.method(-3649867726500074880L, key), this, ReflectionHelper.args(dispatchKey, pluginIds));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void pluginUnloaded(@NotNull IdeaPluginDescriptor pluginDescriptor, boolean isUpdate) {
    try {
      long key = 138648748391970L;
      long dispatchKey = key ^ 0x133c17ab929fL;
      Object pluginIds = call(ReflectionHelper.method(8939562498544603909L, key), null,
                              ReflectionHelper.args(pluginDescriptor.getPluginId()));
      call(ReflectionHelper.method(8938621995429419989L, key), this, ReflectionHelper.args(dispatchKey, pluginIds));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  void dispatchPluginEvent(long key, Set<PluginId> pluginIds) {
    try {
      long scheduleKey = key ^ 0x259f5ea9accbL;
      long timerKey = key ^ 0x42ef195c0afdL;
      int timerKeyHigh = (int)(timerKey >>> 48);
      int timerKeyMiddle = (int)(timerKey << 16 >>> 32);
      int timerKeyLow = (int)(timerKey << 48 >>> 48);

      Object tracked = ReflectionHelper.field(-1269933723187096037L, key).get(this);
      boolean changed = (Boolean)call(ReflectionHelper.method(-1269955444080188489L, key), tracked,
                                      ReflectionHelper.args(pluginIds));
      if (!changed) {
        return;
      }

      Object pendingFlag = ReflectionHelper.field(-1269754700162215677L, key).get(this);
      boolean alreadyPending = (Boolean)call(ReflectionHelper.method(-1365053382037760726L, key), pendingFlag,
                                             ReflectionHelper.args(true));
      if (alreadyPending) {
        return;
      }

      Object scheduler = ReflectionHelper.field(-1269729994605633563L, key).get(this);
      long delay = (Long)call(ReflectionHelper.method(-1269825702795788300L, key), scheduler,
                              ReflectionHelper.args(scheduleKey, pluginIds));

      call(ReflectionHelper.method(-1227497085288265119L, key), null,
           ReflectionHelper.args((short)timerKeyHigh, timerKeyMiddle, timerKeyLow, delay,
                                 (Runnable)this::flushTrackedPlugins));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void applyPluginChange(short keyHigh, int keyMiddle, Set<PluginId> pluginIds, int keyLow) {
    try {
      long key = (long)keyHigh << 48 | (long)keyMiddle << 32 >>> 16 | (long)keyLow << 48 >>> 48;
      long checkKey = key ^ 0x1f9426381d1dL;
      long applyKey = key ^ 0x4abbd124babL;
      long dispatchKey = key ^ 0x113b59bd569bL;

      boolean empty = (Boolean)call(ReflectionHelper.method(-4907546613773516268L, key), pluginIds,
                                    ReflectionHelper.noArgs());
      if (empty) {
        return;
      }

      boolean requeue = false;
      try {
        Object runningFlag = ReflectionHelper.field(-5117504467976106771L, key).get(this);
        boolean alreadyRunning = (Boolean)call(ReflectionHelper.method(-4929952762335280207L, key), runningFlag,
                                               ReflectionHelper.args(true));
        if (alreadyRunning) {
          requeue = true;
        }
        else {
          try {
            boolean ready = (Boolean)call(ReflectionHelper.method(-5117672133405532849L, key), null,
                                          ReflectionHelper.args(checkKey));
            if (ready) {
              ExecutionGuard owner = (ExecutionGuard)ReflectionHelper.field(-5117757722910914178L, key).get(this);
              Object holder = ReflectionHelper.field(-4909862437357655669L, key).get(owner);
              Object state = call(ReflectionHelper.method(-4931825911793218957L, key), holder,
                                  ReflectionHelper.noArgs());
              if (state != ReflectionHelper.field(-4909806047792587819L, key).get(null)) {
                requeue = true;
              }
              else {
                call(ReflectionHelper.method(-5117632762831686209L, key), owner,
                     ReflectionHelper.args(applyKey, pluginIds));
              }
            }
            else {
              requeue = true;
            }
          }
          finally {
            call(ReflectionHelper.method(-4946862993725992747L, key), runningFlag, ReflectionHelper.args(false));
          }
        }
      }
      finally {
        // pass the set on again when it was not applied here
        if (requeue) {
          call(ReflectionHelper.method(-5185790105582395439L, key), this, ReflectionHelper.args(dispatchKey, pluginIds));
        }
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @SuppressWarnings("unchecked")
  private void flushTrackedPlugins() {
    try {
      long key = 2557136920986L;
      long applyKey = key ^ 0x7e4d824f5bbcL;
      int applyKeyHigh = (int)(applyKey >>> 48);
      int applyKeyMiddle = (int)(applyKey << 16 >>> 32);
      int applyKeyLow = (int)(applyKey << 48 >>> 48);

      Object pendingFlag = ReflectionHelper.field(-2069540758070698972L, key).get(this);
      call(ReflectionHelper.method(-2241305951898399895L, key), pendingFlag, ReflectionHelper.args(false));

      Set<PluginId> copy;
      Set<PluginId> tracked = (Set<PluginId>)ReflectionHelper.field(-2069644310473155780L, key).get(this);
      synchronized (tracked) {
        copy = new HashSet<>(tracked);
        call(ReflectionHelper.method(-2070498610010210134L, key), tracked, ReflectionHelper.noArgs());
      }
      call(ReflectionHelper.method(-2070392798531116517L, key), this,
           ReflectionHelper.args((short)applyKeyHigh, applyKeyMiddle, copy, applyKeyLow));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Invokes a reflectively resolved member and rethrows the exception of the invoked code itself.
  private static Object call(Method method, Object target, Object[] args) throws Throwable {
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
