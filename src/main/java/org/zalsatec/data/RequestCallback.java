/*
 * As OrderRequestTask calls it: id is the request type, obj is the task, and data is the parsed
 * result or null.
 */
package org.zalsatec.data;

public interface RequestCallback {
	void onResult(int id, Object obj, Object data);
}
