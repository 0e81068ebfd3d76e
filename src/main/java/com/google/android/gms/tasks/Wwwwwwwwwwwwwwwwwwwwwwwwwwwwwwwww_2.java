package com.google.android.gms.tasks;

public class Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 {

  /**
   * The field is final and set once per instance, so the getter always returns this same object.
   */
  private final Wwwwwwwwwwwwwwwwwwww Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = new Wwwwwwwwwwwwwwwwwwww();

  public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww() {
    return Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
  }

  public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww() {
    // This forwards to the held instance, so it acts on the same object the getter hands out.
    Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
  }
}
