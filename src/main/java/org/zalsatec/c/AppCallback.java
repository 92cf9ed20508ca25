/*
 * Empty interface with no methods; implementing it adds no behaviour.
 */
package org.zalsatec.c;

public interface AppCallback {
}
