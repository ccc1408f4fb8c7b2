/*
 * Base for an action; each subclass defines what dispatch() carries out.
 */
package app.apiclient;

public abstract class ActionHandle {

  public abstract void dispatch();
}
