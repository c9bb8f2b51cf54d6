// Device (GPU) stand-in: a GL interface whose calls do nothing. Calls returning int answer 1, a
// non-zero object id (glGetError answers 0, no error); the shader and link status queries
// report success; strings are empty; everything else returns its type's default.
package com.jaltavo.paotu.device;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public class GlStandIn {
    public static <T> T create(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String name = method.getName();
            Class<?> result = method.getReturnType();
            if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                    && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS)) {
                ((IntBuffer) args[2]).put(0, 1);
            }
            if (name.equals("equals")) {
                return proxy == args[0];
            }
            if (name.equals("toString")) {
                return type.getSimpleName() + " stand-in";
            }
            // hashCode also comes here, so every such proxy hashes to 1, unlike Object's identity
            // hash, while equals above still compares identity.
            if (result == int.class) {
                return name.equals("glGetError") ? 0 : 1;
            }
            if (result == boolean.class) {
                return false;
            }
            if (result == float.class) {
                return 0f;
            }
            if (result == long.class) {
                return 0L;
            }
            if (result == String.class) {
                return "";
            }
            return null;
        }));
    }
}
