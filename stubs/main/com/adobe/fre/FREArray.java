// Stand-in for the AIR runtime's Java API (com.adobe.fre), which no registry serves: an ActionScript
// Array. Its elements start as null values and it grows when set past its end.
package com.adobe.fre;

import java.util.ArrayList;
import java.util.List;

public class FREArray extends FREObject {

	private final List<FREObject> elements;

	private FREArray(List<FREObject> elements) {
		super(elements);
		this.elements = elements;
	}

	public static FREArray newArray(int numElements) throws FREASErrorException, FREWrongThreadException {
		if (numElements < 0) {
			throw new FREASErrorException("RangeError: array length " + numElements);
		}
		FREArray array = new FREArray(new ArrayList<FREObject>());
		array.growTo(numElements);
		return array;
	}

	public int getLength() throws FREInvalidObjectException, FREWrongThreadException {
		return elements.size();
	}

	public FREObject getObjectAt(int index) throws FREInvalidObjectException, FREWrongThreadException {
		return elements.get(index);
	}

	public void setObjectAt(int index, FREObject value)
			throws FREInvalidObjectException, FRETypeMismatchException, FREWrongThreadException {
		growTo(index + 1);
		elements.set(index, value);
	}

	private void growTo(int length) {
		while (elements.size() < length) {
			elements.add(new FREObject(null));
		}
	}
}
