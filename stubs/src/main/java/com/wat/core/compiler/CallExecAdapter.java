// Stand-in for the WAT host: base of the host's compiled callbacks, such as a row comparator.
package com.wat.core.compiler;

public class CallExecAdapter {
}
