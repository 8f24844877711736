// Stand-in for the particle library's Shape (served on JitPack only): a particle's shape, which
// ParticleBuilder.setShapes takes. ParticleBuilder calls no member of it.
package com.bullfrog.particle.particle.configuration;

public class Shape {
}
