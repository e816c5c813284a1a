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
