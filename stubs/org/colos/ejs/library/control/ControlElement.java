/*
 * Stand-in for the EJS library's view element base class, which no registry serves: a working
 * replacement that reads the properties the view sets (constants, bound variables, %...%
 * expressions and actions) and runs a user's change through the view.
 */
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;

public abstract class ControlElement {
  private static final Set<String> ACTIONS =
      Set.of("action", "dragaction", "actionOn", "actionOff", "onExit", "_ejs_SecondAction_");

  protected EjsControl control;
  private final Map<String, String> actions = new HashMap<>();
  private final Map<String, String> bound = new LinkedHashMap<>();
  private final Map<String, String> expressions = new LinkedHashMap<>();
  private ControlElement parent;
  private String position;
  /** True while the program sets the element's properties: such a change is no user's. */
  protected boolean updating;

  /** The object the element creates, as the view keeps it. */
  public abstract Object getObject();

  /** The component placed in a parent. */
  public Component getComponent() { return (Component) getObject(); }

  /** Where the element's children go. */
  protected Container getContainer() { return (Container) getComponent(); }

  /** Sets a property to a value: a constant as text, or the value of a variable or an expression. */
  protected void set(String property, Object value) {
    JComponent c = (JComponent) getComponent();
    switch (property) {
      case "parent": parent = control.getElement(text(value)); addToParent(); break;
      case "position": position = text(value); if (parent != null) addToParent(); break;
      case "background": c.setBackground(color(value)); if (c instanceof JLabel) c.setOpaque(true); break;
      case "foreground": c.setForeground(color(value)); break;
      case "visible": c.setVisible(bool(value)); break;
      case "enabled": c.setEnabled(bool(value)); break;
      case "size":
        Dimension d = size(value);
        c.setPreferredSize(null);
        c.setPreferredSize(new Dimension(d.width > 0 ? d.width : c.getPreferredSize().width,
            d.height > 0 ? d.height : c.getPreferredSize().height));
        break;
      default: throw new IllegalArgumentException(getClass().getSimpleName() + " has no property " + property);
    }
  }

  public ControlElement setProperty(String property, String value) {
    EjsControl.onEventThread(() -> {
      bound.remove(property);
      expressions.remove(property);
      if (ACTIONS.contains(property)) actions.put(property, value);
      else if (value.length() > 1 && value.startsWith("%") && value.endsWith("%")) {
        expressions.put(property, value.substring(1, value.length() - 1));
        updateSet(property, control.invoke(expressions.get(property)));
      } else if (control.isVariable(value)) {
        bound.put(property, value);
        updateSet(property, control.getObject(value));
      } else updateSet(property, value);
    });
    return this;
  }

  /** Takes the new values of the bound variables and of the expressions. */
  void refresh() {
    bound.forEach((property, variable) -> updateSet(property, control.getObject(variable)));
    expressions.forEach((property, call) -> updateSet(property, control.invoke(call)));
  }

  private void updateSet(String property, Object value) {
    updating = true;
    try { set(property, value); } finally { updating = false; }
  }

  /**
   * A user's change: the bound variable takes the value (and its listeners run), then the action
   * named runs, then the second action.
   */
  protected void userChange(Object value, String action) {
    if (updating) return;
    if (bound.containsKey("variable")) control.userChange(bound.get("variable"), value);
    runAction(action);
    runAction("_ejs_SecondAction_");
  }

  protected void runAction(String action) {
    if (actions.containsKey(action)) control.invoke(actions.get(action));
  }

  private void addToParent() {
    Container container = parent.getContainer();
    Component me = getComponent();
    if (me.getParent() != null) me.getParent().remove(me);
    if (container.getLayout() instanceof BorderLayout) {
      String where = position == null ? "center" : position;
      container.add(me, where.substring(0, 1).toUpperCase() + where.substring(1).toLowerCase());
    } else container.add(me);
    container.revalidate();
  }

  // Reading constants

  protected static String text(Object value) {
    String s = value.toString().trim();
    return s.length() > 1 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
  }

  protected static double number(Object value) {
    return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(text(value));
  }

  protected static boolean bool(Object value) {
    return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(text(value));
  }

  /** A colour as r,g,b or by name, such as BLACK, DARKGRAY or green. */
  protected static Color color(Object value) {
    String s = text(value);
    if (s.contains(",")) {
      String[] p = s.split(",");
      return new Color(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()));
    }
    for (Field f : Color.class.getFields()) {
      if (f.getType() == Color.class && f.getName().replace("_", "").equalsIgnoreCase(s)) {
        try { return (Color) f.get(null); } catch (IllegalAccessException exc) { break; }
      }
    }
    throw new IllegalArgumentException("Not a colour: " + s);
  }

  protected static Dimension size(Object value) {
    String[] p = text(value).split(",");
    return new Dimension(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()));
  }

  /** A layout: border, BORDER:h,v, GRID:rows,cols,h,v or VBOX. */
  protected static LayoutManager layout(Object value, Container container) {
    String s = text(value);
    String[] p = s.contains(":") ? s.substring(s.indexOf(':') + 1).split(",") : new String[0];
    int[] n = new int[p.length];
    for (int i = 0; i < p.length; i++) n[i] = Integer.parseInt(p[i].trim());
    switch (s.split(":")[0].toUpperCase()) {
      case "BORDER": return n.length == 2 ? new BorderLayout(n[0], n[1]) : new BorderLayout();
      case "GRID": return new GridLayout(n[0], n[1], n[2], n[3]);
      case "VBOX": return new BoxLayout(container, BoxLayout.Y_AXIS);
      default: throw new IllegalArgumentException("Not a layout: " + s);
    }
  }
}
