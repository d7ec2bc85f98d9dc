/*
 * Links one side of a widget to an anchor on another widget, with a margin, a margin used when the
 * target's widget is gone, a solver variable and an optional resolved offset. connect and
 * connectFull set the target and register this anchor in the target's dependents set; reset undoes
 * both sides. The dependents set lets updateDependents and hasDependentConnection walk from a
 * target back to the anchors that point at it. isConnectionAllowed decides which type pairs may
 * link unless a connection is forced.
 */
package app.layout.constraints;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.util.MessageUtil;

import grouping.DependencyGroup;
import grouping.GroupCollector;

import solver.Ordinals;
import solver.Variable;

public final class ConstraintAnchor
{
  /**
   * Anchors that target this one; created on the first incoming link and set back to null by
   * reset, so null means no dependents.
   */
  public HashSet<ConstraintAnchor> dependents = null;
  public final Widget owner;
  public int resolvedOffset;
  public boolean resolved;
  public ConstraintAnchor target;
  public Variable solverVariable;
  public int margin = 0;
  public int goneMargin = Integer.MIN_VALUE;
  public final int type;
  
  public ConstraintAnchor(Widget widget, int anchorType)
  {
    owner = widget;
    type = anchorType;
  }
  
  public final void connect(ConstraintAnchor anchor, int newMargin)
  {
    connectFull(anchor, newMargin, Integer.MIN_VALUE, false);
  }
  
  /**
   * A null target detaches through reset and still returns true; otherwise the link is refused
   * unless forced or allowed, and on success this anchor joins the target's dependents.
   * Integer.MIN_VALUE as newGoneMargin means no gone margin.
   */
  public final boolean connectFull(ConstraintAnchor newTarget, int newMargin, int newGoneMargin, boolean forced)
  {
    if (newTarget == null)
    {
      reset();
      return true;
    }
    if ((!forced) && (!isConnectionAllowed(newTarget))) {
      return false;
    }
    target = newTarget;
    if (newTarget.dependents == null) {
      newTarget.dependents = new HashSet();
    }
    HashSet<ConstraintAnchor> targetDependents = target.dependents;
    if (targetDependents != null) {
      targetDependents.add(this);
    }
    margin = newMargin;
    goneMargin = newGoneMargin;
    return true;
  }
  
  /**
   * Hands the owning widget of every dependent anchor to GroupCollector.collect with the same
   * orientation, list and group; does nothing without dependents.
   */
  public final void updateDependents(int orientation, ArrayList list, DependencyGroup group)
  {
    Set dependentSet = dependents;
    if (dependentSet != null)
    {
      Iterator iterator = dependentSet.iterator();
      while (iterator.hasNext()) {
        GroupCollector.collect(((ConstraintAnchor)iterator.next()).owner, orientation, list, group);
      }
    }
  }
  
  public final int getResolvedOffset()
  {
    if (!resolved) {
      return 0;
    }
    return resolvedOffset;
  }
  
  /**
   * For margin 16 and goneMargin 4 this gives 4 when the target's owner is gone, 16 otherwise, and
   * 0 whenever this anchor's own owner is gone.
   */
  public final int getMargin()
  {
    // visibility 8 marks a gone widget
    if (owner.visibility == 8) {
      return 0;
    }
    int i = goneMargin;
    if ((i != Integer.MIN_VALUE) && (target != null) && (target.owner.visibility == 8)) {
      return i;
    }
    return margin;
  }
  
  // anchor on the owner's opposite side, or null for types without one
  public final ConstraintAnchor getAnchorForSide()
  {
    switch (Ordinals.of(type)) {
    default: 
      throw new AssertionError(MessageUtil.describe(type));
    case 1: 
      return owner.rightAnchor;
    case 2: 
      return owner.bottomAnchor;
    case 3: 
      return owner.leftAnchor;
    case 4: 
      return owner.topAnchor;
    case 0: 
    case 5: 
    case 6: 
    case 7: 
    case 8: 
      return null;
    }
  }
  
  /**
   * True when some dependent's opposite-side anchor, found through getAnchorForSide, has a target
   * of its own.
   */
  public final boolean hasDependentConnection()
  {
    Set dependentSet = dependents;
    if (dependentSet == null) {
      return false;
    }
    Iterator iterator = dependentSet.iterator();
    while (iterator.hasNext()) {
      if (((ConstraintAnchor)iterator.next()).getAnchorForSide().isConnected()) {
        return true;
      }
    }
    return false;
  }
  
  public final boolean isConnected()
  {
    return target != null;
  }
  
  /**
   * Equal types may link, except type 6, which needs a baseline on both owners; other pairs
   * compare the ordinal of this type with the other's raw type, so ordinal 1 with type 4 passes,
   * and a GuideWidget owner also accepts type 8 or 9.
   */
  public final boolean isConnectionAllowed(ConstraintAnchor anchor)
  {
    if (anchor == null) {
      return false;
    }
    int i = type;
    Widget targetOwner = anchor.owner;
    int j = anchor.type;
    if (j == i)
    {
      if (i != 6) {
        return true;
      }
      if ((targetOwner.hasBaseline) && (owner.hasBaseline)) {
        return true;
      }
      return false;
    }
    switch (Ordinals.of(i))
    {
    default: 
      throw new AssertionError(MessageUtil.describe(i));
    case 7: 
    case 8: 
      return false;
    case 5: 
      if ((j == 2) || (j == 4)) {
        return false;
      }
      return true;
    case 6: 
      if ((j == 6) || (j == 8) || (j == 9)) {
        return false;
      }
      return true;
    case 3: 
    case 1: 
    {
      boolean bool;
      if ((j != 2) && (j != 4)) {
        bool = false;
      } else {
        bool = true;
      }
      if ((targetOwner instanceof GuideWidget)) {
        return (bool) || (j == 8);
      }
      return bool;
    }
    case 4: 
    case 2: 
    {
      boolean bool;
      if ((j != 3) && (j != 5)) {
        bool = false;
      } else {
        bool = true;
      }
      if ((targetOwner instanceof GuideWidget)) {
        return (bool) || (j == 9);
      }
      return bool;
    }
    case 0: 
      return false;
    }
  }
  
  /**
   * Drops the old target's dependents set once this anchor was its last member, then clears
   * margins and the resolved offset.
   */
  public final void reset()
  {
    ConstraintAnchor previousTarget = target;
    if (previousTarget != null)
    {
      HashSet<ConstraintAnchor> targetDependents = previousTarget.dependents;
      if (targetDependents != null)
      {
        targetDependents.remove(this);
        if (target.dependents.size() == 0) {
          target.dependents = null;
        }
      }
    }
    dependents = null;
    target = null;
    margin = 0;
    goneMargin = Integer.MIN_VALUE;
    resolved = false;
    resolvedOffset = 0;
  }
  
  /**
   * Keeps one solver variable per anchor, resetting it for reuse instead of allocating again.
   */
  public final void ensureSolverVariable()
  {
    Variable variable = solverVariable;
    if (variable == null) {
      solverVariable = new Variable(1);
    } else {
      variable.reset();
    }
  }
  
  public final void setResolvedOffset(int offset)
  {
    resolvedOffset = offset;
    resolved = true;
  }
  
  @Override
  public final String toString()
  {
    return owner.debugName + ":" + MessageUtil.describe(type);
  }
}
