package com.dalbenex.eyecareplus.wall

/**
 * Where the wall cohort sends a signed-out user at start.
 */
enum class WallRoute {
    WALL,
    POST_WALL_AUTH,
    ONBOARDING,
}
