// Stand-in for Forge: names a capability's type through an anonymous subclass (new CapabilityToken<T>(){}).
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class CapabilityToken<T> {
    protected CapabilityToken() {
    }

    String getType() {
        Type sup = getClass().getGenericSuperclass();
        if (!(sup instanceof ParameterizedType p)) {
            throw new IllegalStateException("CapabilityToken must be created as an anonymous subclass with a type argument");
        }
        Type arg = p.getActualTypeArguments()[0];
        if (arg instanceof ParameterizedType ap) {
            arg = ap.getRawType();
        }
        if (arg instanceof Class<?> c) {
            return c.getName();
        }
        return arg.getTypeName();
    }
}
