// Stand-in for the host app's hot-patch framework: the fields a patched constructor supplies.
package com.alipay.instantrun;

public class ConstructorCode {
    private final Object[] fieldValues;

    public ConstructorCode(Object[] fieldValues) {
        this.fieldValues = fieldValues == null ? new Object[0] : fieldValues;
    }

    public Object getFieldValue(int index) {
        return fieldValues[index];
    }

    public void afterSuper(Object self) {
    }
}
