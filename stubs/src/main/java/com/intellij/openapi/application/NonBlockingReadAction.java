// Stand-in for the host platform: a read computation that may expire and finishes on the UI thread.
package com.intellij.openapi.application;

import com.intellij.openapi.project.Project;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import javax.swing.SwingUtilities;

public final class NonBlockingReadAction<T> {
  private final Callable<? extends T> task;
  private BooleanSupplier expired = () -> false;
  private Consumer<? super T> uiFinish;

  NonBlockingReadAction(Callable<? extends T> task) {
    this.task = task;
  }

  public NonBlockingReadAction<T> expireWhen(BooleanSupplier expireCondition) {
    BooleanSupplier before = expired;
    expired = () -> before.getAsBoolean() || expireCondition.getAsBoolean();
    return this;
  }

  /**
   * A no-op in this stub; the platform waits for the project's documents to be committed before
   * running the task.
   */
  public NonBlockingReadAction<T> withDocumentsCommitted(Project project) {
    return this;
  }

  /**
   * The modality is ignored here; the stub finishes through SwingUtilities.invokeLater.
   */
  public NonBlockingReadAction<T> finishOnUiThread(ModalityState modality, Consumer<? super T> uiThreadAction) {
    uiFinish = uiThreadAction;
    return this;
  }

  public CompletableFuture<T> submit(Executor executor) {
    CompletableFuture<T> result = new CompletableFuture<>();
    executor.execute(() -> {
      if (expired.getAsBoolean()) {
        result.cancel(false);
        return;
      }
      try {
        T value = task.call();
        if (uiFinish == null) {
          result.complete(value);
          return;
        }
        SwingUtilities.invokeLater(() -> {
          if (expired.getAsBoolean()) {
            result.cancel(false);
            return;
          }
          uiFinish.accept(value);
          result.complete(value);
        });
      }
      catch (Throwable e) {
        result.completeExceptionally(e);
      }
    });
    return result;
  }
}
