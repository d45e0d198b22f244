// Stand-in for the host platform: the concurrent list implementation handed out by ContainerUtil.
package com.intellij.util.containers;

import java.util.concurrent.CopyOnWriteArrayList;

final class LockFreeCopyOnWriteArrayList<E> extends CopyOnWriteArrayList<E> implements ConcurrentList<E> {
}
