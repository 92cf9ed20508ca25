/*
 * Passenger row. Two passengers are equal when name and ID card both match, whatever their ids,
 * and hashCode uses the same joined string.
 */
package org.zalsatec.data;

public class Passenger {
	public long id;
	public String name, idCard;

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Passenger)) {
			return false;
		}
		Passenger p = (Passenger) o;
		return (name + "|" + idCard).equals(p.name + "|" + p.idCard);
	}

	@Override
	public int hashCode() {
		return (name + "|" + idCard).hashCode();
	}
}
