/*
 * Inflates its view binding in onCreate and hands it to initLayout; initView builds a local list
 * of strings from a fixed prefix and a counter.
 */
package com.qk.flag.module.home

import android.os.Bundle
import com.qk.flag.databinding.FragmentSoundSeaBinding
import com.qk.flag.main.activity.MyFragment

class SoundSeaFragment: MyFragment() {
    private lateinit var binding: FragmentSoundSeaBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentSoundSeaBinding.inflate(layoutInflater)
        initLayout(binding)

    }

    override fun initView() {
        val arrayList = ArrayList<String>()
        // The range 0..99 is inclusive, so the list gets 100 entries, ending with index 99.
        for (i in 0..99){
            arrayList.add("我$i")
        }
    }


}
