// Stand-in for the AIR runtime's Java API (com.adobe.fre), which no registry serves: an ActionScript
// value. It holds a String, int, Number or Boolean and refuses to be read as another type (an int
// reads as a Number too).
package com.adobe.fre;

public class FREObject {

	private final Object value;

	protected FREObject(Object value) {
		this.value = value;
	}

	public static FREObject newObject(String value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(int value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(double value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(boolean value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public String getAsString() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		return (String) as(String.class);
	}

	public int getAsInt() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		return (Integer) as(Integer.class);
	}

	public double getAsDouble() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		return value instanceof Integer ? (Integer) value : (Double) as(Double.class);
	}

	public boolean getAsBool() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		return (Boolean) as(Boolean.class);
	}

	/** A null value is an ActionScript null, which only reads as a String. */
	private Object as(Class<?> type) throws FRETypeMismatchException {
		if (type.isInstance(value) || (value == null && type == String.class)) {
			return value;
		}
		throw new FRETypeMismatchException("not a " + type.getSimpleName() + ": " + this);
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
