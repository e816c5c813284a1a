package com.melsatra.insta360.sdk.render.ext3d.shader;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A fragment shader read from a raw resource whose uniforms are given values before it is built;
 * each value is handed to the GL program every time the shader's parameters are applied.
 */
public class FragmentShader extends org.rajawali3d.materials.shaders.FragmentShader {
    private final Map<String, Number> uniformValues = new LinkedHashMap<>();

    public FragmentShader(int resourceId) {
        super(resourceId);
    }

    public void setUniformValue(String name, float value) {
        uniformValues.put(name, value);
    }

    public void setUniform(String name, float value) {
        uniformValues.put(name, value);
    }

    public void setUniform(String name, int value) {
        uniformValues.put(name, value);
    }

    @Override
    public void applyParams() {
        super.applyParams();
        for (Map.Entry<String, Number> uniform : uniformValues.entrySet()) {
            if (uniform.getValue() instanceof Integer) {
                setUniform1i(uniform.getKey(), uniform.getValue().intValue());
            } else {
                setUniform1f(uniform.getKey(), uniform.getValue().floatValue());
            }
        }
    }
}
