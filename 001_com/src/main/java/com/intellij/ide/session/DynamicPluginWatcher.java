/*
 * Reacts to IDE plugin load and unload events by passing the plugin's id through a chain of
 * members that ArgPacker resolves from a constant and a per-method long key, then invoked
 * reflectively. Both listener callbacks turn the id into a value and hand it, with a derived key,
 * to a resolved instance method whose arguments match dispatchPluginEvent. That method stops
 * unless a change is reported and nothing is pending. Otherwise it passes flushTrackedPlugins as a
 * Runnable, with a computed delay, to a resolved static method. The flush snapshots and empties a
 * set under its lock and passes the copy on in the shape of applyPluginChange's parameters. That
 * call either applies the ids through an ExecutionGuard or sends them back for dispatch.
 */
package com.intellij.ide.session;

import com.intellij.ide.plugins.DynamicPluginListener;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.openapi.extensions.PluginId;
import com.jetbrains.codeWithMe.model.ArgPacker;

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
      // The resolved static method gets a fresh empty HashSet, and its result, cast without a
      // check, becomes the tracked set. Any failure leaves the constructor unwrapped through
      // sneakyThrow.
      Method wrap = ArgPacker.resolveMethod(-2823223753757343031L, key);
      trackedPluginIds = (Set<PluginId>) call(wrap, null, ArgPacker.packArgs(new HashSet<PluginId>()));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void pluginLoaded(@NotNull IdeaPluginDescriptor pluginDescriptor) {
    try {
      long key = 57049022582647L;
      // Each callee gets its own key, made by XOR of this method's key with a fixed constant,
      // rather than the caller's key.
      long dispatchKey = key ^ 0x5ec7787723caL;
      Object pluginIds = call(ArgPacker.resolveMethod(-3649330486519848368L, key), null,
                              ArgPacker.packArgs(pluginDescriptor.getPluginId()));
      call(ArgPacker.resolveMethod(-3649867726500074880L, key), this, ArgPacker.packArgs(dispatchKey, pluginIds));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void pluginUnloaded(@NotNull IdeaPluginDescriptor pluginDescriptor, boolean isUpdate) {
    try {
      long key = 138648748391970L;
      // The flow is the same as in pluginLoaded. isUpdate is not passed on, so updates and plain
      // unloads take one path.
      long dispatchKey = key ^ 0x133c17ab929fL;
      Object pluginIds = call(ArgPacker.resolveMethod(8939562498544603909L, key), null,
                              ArgPacker.packArgs(pluginDescriptor.getPluginId()));
      call(ArgPacker.resolveMethod(8938621995429419989L, key), this, ArgPacker.packArgs(dispatchKey, pluginIds));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  void dispatchPluginEvent(long key, Set<PluginId> pluginIds) {
    try {
      long scheduleKey = key ^ 0x259f5ea9accbL;
      long timerKey = key ^ 0x42ef195c0afdL;
      // The key is split into its top 16, middle 32 and low 16 bits. For example,
      // 0x0001_00000002_0003 gives 1, 2 and 3.
      int timerKeyHigh = (int)(timerKey >>> 48);
      int timerKeyMiddle = (int)(timerKey << 16 >>> 32);
      int timerKeyLow = (int)(timerKey << 48 >>> 48);

      Object tracked = ArgPacker.resolveField(-1269933723187096037L, key).get(this);
      // A false result ends the call early, so nothing is scheduled when the resolved call reports
      // no change.
      boolean changed = (Boolean)call(ArgPacker.resolveMethod(-1269955444080188489L, key), tracked,
                                      ArgPacker.packArgs(pluginIds));
      if (!changed) {
        return;
      }

      Object pendingFlag = ArgPacker.resolveField(-1269754700162215677L, key).get(this);
      // The call with true returns the earlier pending state. When that was already true, this
      // call stops and leaves scheduling to the caller that got false.
      boolean alreadyPending = (Boolean)call(ArgPacker.resolveMethod(-1365053382037760726L, key), pendingFlag,
                                             ArgPacker.packArgs(true));
      if (alreadyPending) {
        return;
      }

      Object scheduler = ArgPacker.resolveField(-1269729994605633563L, key).get(this);
      long delay = (Long)call(ArgPacker.resolveMethod(-1269825702795788300L, key), scheduler,
                              ArgPacker.packArgs(scheduleKey, pluginIds));

      // The split key parts travel beside the delay and the flush callback.
      call(ArgPacker.resolveMethod(-1227497085288265119L, key), null,
           ArgPacker.packArgs((short)timerKeyHigh, timerKeyMiddle, timerKeyLow, delay,
                                 (Runnable)this::flushTrackedPlugins));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void applyPluginChange(short keyHigh, int keyMiddle, Set<PluginId> pluginIds, int keyLow) {
    try {
      // Shifting the middle part left by 32 and then unsigned right by 16 drops its sign extension
      // and places it at bits 16 to 47. The low part is masked the same way, so a key split as in
      // dispatchPluginEvent is rebuilt exactly.
      long key = (long)keyHigh << 48 | (long)keyMiddle << 32 >>> 16 | (long)keyLow << 48 >>> 48;
      long checkKey = key ^ 0x1f9426381d1dL;
      long applyKey = key ^ 0x4abbd124babL;
      long dispatchKey = key ^ 0x113b59bd569bL;

      // A true result ends the call before the running flag is touched or anything is requeued.
      boolean empty = (Boolean)call(ArgPacker.resolveMethod(-4907546613773516268L, key), pluginIds,
                                    ArgPacker.packArgs());
      if (empty) {
        return;
      }

      boolean requeue = false;
      try {
        Object runningFlag = ArgPacker.resolveField(-5117504467976106771L, key).get(this);
        // A true result means another run holds the flag, so the ids are requeued and not applied
        // concurrently.
        boolean alreadyRunning = (Boolean)call(ArgPacker.resolveMethod(-4929952762335280207L, key), runningFlag,
                                               ArgPacker.packArgs(true));
        if (alreadyRunning) {
          requeue = true;
        }
        else {
          try {
            boolean ready = (Boolean)call(ArgPacker.resolveMethod(-5117672133405532849L, key), null,
                                          ArgPacker.packArgs(checkKey));
            if (ready) {
              ExecutionGuard owner = (ExecutionGuard)ArgPacker.resolveField(-5117757722910914178L, key).get(this);
              Object holder = ArgPacker.resolveField(-4909862437357655669L, key).get(owner);
              Object state = call(ArgPacker.resolveMethod(-4931825911793218957L, key), holder,
                                  ArgPacker.packArgs());
              // This compares by identity against a static field's value. Any other state defers
              // the ids instead of applying them.
              if (state != ArgPacker.resolveField(-4909806047792587819L, key).get(null)) {
                requeue = true;
              }
              else {
                call(ArgPacker.resolveMethod(-5117632762831686209L, key), owner,
                     ArgPacker.packArgs(applyKey, pluginIds));
              }
            }
            else {
              requeue = true;
            }
          }
          finally {
            // This runs even if the check or the apply throws, so the flag never stays set.
            call(ArgPacker.resolveMethod(-4946862993725992747L, key), runningFlag, ArgPacker.packArgs(false));
          }
        }
      }
      finally {
        // pass the set on again when it was not applied here
        if (requeue) {
          // The inner finally has already cleared the running flag by now. requeue stays false if
          // the apply call throws, so those ids are not resent.
          call(ArgPacker.resolveMethod(-5185790105582395439L, key), this, ArgPacker.packArgs(dispatchKey, pluginIds));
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

      Object pendingFlag = ArgPacker.resolveField(-2069540758070698972L, key).get(this);
      // Clearing the pending flag before the snapshot lets a dispatch that arrives during the
      // flush schedule a new flush, so its ids are not lost.
      call(ArgPacker.resolveMethod(-2241305951898399895L, key), pendingFlag, ArgPacker.packArgs(false));

      Set<PluginId> copy;
      Set<PluginId> tracked = (Set<PluginId>)ArgPacker.resolveField(-2069644310473155780L, key).get(this);
      // Copying and then calling the set's no-argument method under one lock means code that also
      // locks the set cannot add an id between the two steps.
      synchronized (tracked) {
        copy = new HashSet<>(tracked);
        call(ArgPacker.resolveMethod(-2070498610010210134L, key), tracked, ArgPacker.packArgs());
      }
      call(ArgPacker.resolveMethod(-2070392798531116517L, key), this,
           ArgPacker.packArgs((short)applyKeyHigh, applyKeyMiddle, copy, applyKeyLow));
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
    // Generics are erased, so this cast does nothing at run time and any throwable, checked or
    // not, is thrown as it is. The RuntimeException return type lets callers write throw
    // sneakyThrow(t).
    throw (T)thrown;
  }
}
