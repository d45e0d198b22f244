// Stand-in for the host platform: a list optimised for few elements (here a plain array list).
package com.intellij.util;

import java.util.ArrayList;

public class SmartList<E> extends ArrayList<E> {
}
