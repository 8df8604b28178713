/*
 * Stand-in for the exception of the browser's JavaScript bridge.
 */
package netscape.javascript;

public class JSException extends RuntimeException {
}
