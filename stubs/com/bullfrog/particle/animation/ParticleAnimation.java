// Stand-in for the particle library's ParticleAnimation (served on JitPack only): the animation a
// ParticleBuilder is given. ParticleBuilder calls no member of it.
package com.bullfrog.particle.animation;

public class ParticleAnimation {
}
