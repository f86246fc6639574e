// Stand-in for the maker's SDK debug tools (not served): one choice of a choice row, its title and value.
package com.polestar.core.debugtools.model.subitem;

public interface ExpandItem<T> {
    String showTitle();

    T data();
}
