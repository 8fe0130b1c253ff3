package model;

/**
 * A mutable slot whose value is handed on once it is ready.
 */
public class Holder {
    public Object value;
}
