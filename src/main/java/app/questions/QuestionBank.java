/*
 * Supplies hard-coded lists of Question objects, each pairing a language tag with question text.
 * Every method builds a fresh ArrayList on each call, so callers may change the result without
 * affecting later calls. The trending list keeps a fixed order, while the other two methods
 * shuffle their pool and copy its first seven entries, so each call can return a different order.
 */
package app.questions;

import java.util.ArrayList;
import java.util.Collections;

import models.Question;

public class QuestionBank{

    /**
     * Returns the same four questions in insertion order on every call, with no shuffling.
     */
    public static ArrayList<Question> getDDTrendingQuestions(){
        ArrayList<Question> questionArrayList = new ArrayList<>();

        questionArrayList.add(new Question("python", "How to implement a Hash Table in Python?"));
        questionArrayList.add(new Question("c", "How to reversea linked List in C?"));
        questionArrayList.add(new Question("nodejs", "How to a reverse proxy using nodejs?"));
        questionArrayList.add(new Question("kotlin", "How to create a tree in kotlin?"));
        return questionArrayList;
    }

    /**
     * Picks seven of the fourteen pooled questions at random, so two calls can return different
     * subsets as well as different orders.
     */
    public static ArrayList<Question> getPlaceholderQuestions(){
        ArrayList<Question> placeHolderQuestions = new ArrayList<>();

        placeHolderQuestions.add(new Question("python", "How to implement Dijkstra's algorithm in python?"));
        placeHolderQuestions.add(new Question("c", "How to check if a string is a palindrome using C?"));
        placeHolderQuestions.add(new Question("nodejs", "How to create a simple reverse proxy server using nodejs?"));
        placeHolderQuestions.add(new Question("kotlin", "How to implement bubble sort in kotlin?"));
        placeHolderQuestions.add(new Question("css", "How to center a div in css?"));
        placeHolderQuestions.add(new Question("cplusplus", "How do I overload an operator in C++?"));
        placeHolderQuestions.add(new Question("javascript", "What is a RegExp in JavaScript?"));
        placeHolderQuestions.add(new Question("python", "How to use a Python generator?"));
        placeHolderQuestions.add(new Question("c", "What is a preprocessor directive in C? "));
        placeHolderQuestions.add(new Question("nodejs", "What is an event loop in Node.js?"));
        placeHolderQuestions.add(new Question("kotlin", " What are data classes in Kotlin?"));
        placeHolderQuestions.add(new Question("css", "How to create a circle using css?"));
        placeHolderQuestions.add(new Question("cplusplus", "What is multiple inheritance in C++? "));
        placeHolderQuestions.add(new Question("javascript", "How to implement a binary search tree in javascript?"));

        // Shuffling before taking a prefix is what makes the selection random; without it the
        // first seven added would always be returned.
        Collections.shuffle(placeHolderQuestions);

        ArrayList<Question> shuffled = new ArrayList<>();
        // The fixed bound of seven needs the pool to hold at least seven questions, or get throws
        // IndexOutOfBoundsException.
        for(int i = 0; i < 7; i ++) {
            shuffled.add(placeHolderQuestions.get(i));
        }

        return shuffled;
    }

    public static ArrayList<Question> getV1Questions(){
        ArrayList<Question> questions = new ArrayList<>();
        questions.add(new Question("python", "How reverse a string using python?"));
        questions.add(new Question("c", "How to implement a list in C?"));
        questions.add(new Question("nodejs", "How to create a simple reverse proxy server using nodejs?"));
        questions.add(new Question("kotlin", "How to implement bubble sort in kotlin?"));
        questions.add(new Question("css", "How to create a circle using css?"));
        questions.add(new Question("cplusplus", "How do I overload an operator in C++?"));
        questions.add(new Question("javascript", "What is a RegExp in JavaScript?"));

        // Shuffle and take the first 7 questions

        Collections.shuffle(questions);

        ArrayList<Question> shuffled = new ArrayList<>();

        // The pool holds exactly seven entries, so every question is copied and only the order
        // varies; an eighth entry would make one drop out at random per call, and removing one
        // would make get throw.
        for(int i = 0; i < 7; i ++) {
            shuffled.add(questions.get(i));
        }

        return shuffled;
    }
}
