/*
 * Rewraps the components from a Firebase ComponentRegistrar. Each component whose i() value is
 * non-null gets its creation wrapped in a Trace section under that name, and the others pass
 * through unchanged. The returned list keeps the registrar's order.
 */
package app.firebase;

import b5.c_2;
import b5.e;
import b5.j_2;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

public class ComponentTraceProcessor implements j_2 {

  @Override
  public List a(ComponentRegistrar registrar) {
    List list = new ArrayList<>();
    List<c_2> components = (List<c_2>) registrar.getComponents();

    for (c_2 component : components) {
      String name = component.i();
      if (name != null) {
        // Named components get a factory that traces their creation.
        c_2 original = component;
        component = original.t(container -> traceComponentInit(name, original, container));
      }
      list.add(component);
    }

    return list;
  }

  /**
   * The finally block ends the section even when the creation call throws, which keeps every begin
   * paired with an end.
   */
  private static Object traceComponentInit(String name, c_2 component, e container) {
    try {
      Trace.begin(name);
      return component.h().a(container);
    } finally {
      Trace.end();
    }
  }
}
