#version 150

// G-buffer target 0, the scene's colour.
uniform sampler2D gColor;
in vec2 texCoord;
out vec4 fragColor;

void main() {
    fragColor = texture(gColor, texCoord);
}
