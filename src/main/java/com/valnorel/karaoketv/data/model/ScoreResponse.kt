/*
 * Body of calculateScore; Gson fills score from a JSON key named score.
 */
package com.valnorel.karaoketv.data.model

data class ScoreResponse(
    val score: Int
)
