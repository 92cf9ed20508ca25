package org.zalsatec.data;

public class Insurance {
	public String id, name, price, description;
}
