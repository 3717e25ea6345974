/*
 * Binds the favorites info screen and hands its close and go-gold buttons to one shared listener
 * class, told apart by an integer code.
 */
package com.dalbenex.eyecareplus.favorites

import com.dalbenex.eyecareplus.databinding.FragmentFavoritesInfoBinding
import unnamed.BaseBindingFragment
import unnamed.FavoritesInfoClickListener

class FavoritesInfoFragment :
    BaseBindingFragment<FragmentFavoritesInfoBinding>(FragmentFavoritesInfoBinding::inflate) {

    override fun setupClickListeners() {
        // Code 0 goes with the close image and code 1 with the go-gold button.
        binding.imgClose.setOnClickListener(FavoritesInfoClickListener(this, 0))
        binding.btnGoGold.setOnClickListener(FavoritesInfoClickListener(this, 1))
    }

}
