/*
 * Shows a list of answers to one question and reveals whether the tapped one is right. Each row
 * holds a neutral, a correct and an incorrect layout with the same text, and binding always shows
 * the neutral one. The first tap on any row swaps that row to its correct or incorrect layout,
 * sets a flag shared by all rows and reports the answer through onClicked. Later taps only disable
 * the row that was tapped.
 */
package com.dalbenex.eyecareplus.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalbenex.eyecareplus.databinding.ItemAnswerBinding
import com.dalbenex.eyecareplus.questions.Answer

class QuestionAnswersAdapter(
    context: Context,
    private val items: List<Answer>,
    private val onClicked: (Answer) -> Unit
) :
    RecyclerView.Adapter<QuestionAnswersAdapter.AnswersViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Shared by every row, so only one answer per list is accepted; nothing in this class sets it
     * back to false.
     */
    private var questionAnswered = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswersViewHolder {
        return AnswersViewHolder(
            ItemAnswerBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: AnswersViewHolder, position: Int) {
        // All three layouts carry the same text, so whichever one a tap reveals still shows the
        // answer.
        holder.binding.tvAnswer.text = items[position].answer
        holder.binding.tvAnswerCorrect.text = items[position].answer
        holder.binding.tvAnswerIncorrect.text = items[position].answer
        // Holders are reused across positions, so a holder that showed a result for another row
        // returns to neutral here.
        holder.binding.layoutAnswer.visibility = View.VISIBLE
        holder.binding.layoutAnswerCorrect.visibility = View.GONE
        holder.binding.layoutAnswerIncorrect.visibility = View.GONE
    }

    override fun getItemCount(): Int = items.size

    inner class AnswersViewHolder(val binding: ItemAnswerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                val item = items[layoutPosition]
                when {
                    // This stops this row from taking clicks and skips the flag set and
                    // onClicked below for this click.
                    questionAnswered -> {
                        itemView.isClickable = false
                        return@setOnClickListener
                    }
                    item.isCorrect -> {
                        binding.layoutAnswer.visibility = View.GONE
                        binding.layoutAnswerCorrect.visibility = View.VISIBLE
                        binding.layoutAnswerIncorrect.visibility = View.GONE
                    }
                    else -> {
                        binding.layoutAnswer.visibility = View.GONE
                        binding.layoutAnswerCorrect.visibility = View.GONE
                        binding.layoutAnswerIncorrect.visibility = View.VISIBLE
                    }
                }
                questionAnswered = true
                onClicked.invoke(item)
            }
        }
    }
}
