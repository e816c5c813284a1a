// Plain stand-in for the panorama SDK's VR layer fragment shader (its GL drawing is not rebuilt): draws the texture as it is.
precision mediump float;
uniform sampler2D uTexture0;
uniform float uWidth;
uniform float uHeight;
uniform float uRadius;
uniform float uRotation;
uniform float uAngle;
varying vec2 vTextureCoord;

void main() {
    gl_FragColor = texture2D(uTexture0, vTextureCoord);
}
