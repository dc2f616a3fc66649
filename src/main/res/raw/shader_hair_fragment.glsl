#version 100
precision highp float;
uniform sampler2D texture;
uniform float lifeTime;
uniform vec2 iResolution;
varying vec2 v_textureCoord;
void main() {
    vec2 uv = v_textureCoord;
    // Sways up to 4 pixels of the sprite's width, more toward the lower ends of the hair (t = 1).
    uv.x += sin(lifeTime * 2.0 + uv.y * 6.0) * 4.0 / iResolution.x * uv.y;
    gl_FragColor = texture2D(texture, uv);
}
