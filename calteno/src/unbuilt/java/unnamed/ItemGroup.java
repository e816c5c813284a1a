/*
 * An item-tree node that holds an ordered list of child nodes. The value accessors work only when
 * exactly one child exists; they delegate to it and throw IllegalStateException for zero or
 * several children. Equality and hash code come from the child list, so two groups are equal when
 * they hold equal children in the same order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 由多个 ItemNode 组成的节点
 */
public final class ItemGroup extends ItemNode implements Iterable<ItemNode> {
  public final List<ItemNode> children = new ArrayList<>();

  @Override
  public boolean isTrue() {
    // With children [a], this returns a.isTrue(); with [] or [a, b], it throws.
    if (this.children.size() != 1) {
      throw new IllegalStateException();
    } else {
      return this.children.get(0).isTrue();
    }
  }

  @Override
  public int getIntValue() {
    if (this.children.size() != 1) {
      throw new IllegalStateException();
    } else {
      return this.children.get(0).getIntValue();
    }
  }

  @Override
  public boolean equals(Object other) {
    // Compares children in order, so [a, b] and [b, a] are unequal.
    return this == other || other instanceof ItemGroup && ((ItemGroup) other).children.equals(this.children);
  }

  @Override
  public String getText() {
    if (this.children.size() != 1) {
      throw new IllegalStateException();
    } else {
      return this.children.get(0).getText();
    }
  }

  @Override
  public int hashCode() {
    // Derived from the child list, which keeps it consistent with equals.
    return this.children.hashCode();
  }

  @Override
  public Iterator<ItemNode> iterator() {
    // Iterates the live child list, so changing the group during iteration follows ArrayList's
    // rules.
    return this.children.iterator();
  }

  public void add(ItemNode child) {
    // Null children are stored as SingletonMarker.INSTANCE, so add never puts null into the list.
    if (child == null) {
      child = SingletonMarker.INSTANCE;
    }

    this.children.add((ItemNode) child);
  }

  public ItemNode get(int index) {
    return this.children.get(index);
  }

  public int size() {
    return this.children.size();
  }
}
