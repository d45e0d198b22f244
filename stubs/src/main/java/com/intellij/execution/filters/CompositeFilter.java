// Stand-in for the host platform: applies several filters and joins their results.
package com.intellij.execution.filters;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class CompositeFilter implements Filter, FilterMixin {
  private final List<Filter> filters;

  /**
   * The project is ignored here; the platform uses it to skip filters that are not dumb-aware
   * during indexing.
   */
  public CompositeFilter(Project project, List<Filter> filters) {
    this.filters = new ArrayList<>(filters);
  }

  @Override
  public Result applyFilter(String line, int entireLength) {
    List<ResultItem> items = new ArrayList<>();
    for (Filter filter : filters) {
      Result result = filter.applyFilter(line, entireLength);
      if (result != null) items.addAll(result.getResultItems());
    }
    return items.isEmpty() ? null : new Result(items);
  }

  @Override
  public boolean shouldRunHeavy() {
    for (Filter filter : filters) {
      if (filter instanceof FilterMixin && ((FilterMixin)filter).shouldRunHeavy()) return true;
    }
    return false;
  }

  @Override
  public void applyHeavyFilter(Document copiedFragment, int startOffset, int startLineNumber, Consumer<? super AdditionalHighlight> consumer) {
    for (Filter filter : filters) {
      if (filter instanceof FilterMixin && ((FilterMixin)filter).shouldRunHeavy()) {
        ((FilterMixin)filter).applyHeavyFilter(copiedFragment, startOffset, startLineNumber, consumer);
      }
    }
  }
}
